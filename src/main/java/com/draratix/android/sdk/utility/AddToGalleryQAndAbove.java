/*
 * Saves an image into the shared MediaStore images collection on the primary external volume,
 * re-encoding it as PNG or JPEG. The row is inserted as pending and the decoded bitmap is written
 * through the resolver's output stream. Only then is the pending flag cleared with an update, so
 * other apps do not see a half-written image. invoke runs a fresh instance through create and
 * invokeSuspend in one pass. The result is the updated-row count as an Integer, null if the insert
 * gave no URI, or Unit when an exception was caught.
 */
package com.draratix.android.sdk.utility;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * See [addToGalleryQandAbove].
 */
@DebugMetadata(c = "com.draratix.android.sdk.utility.UtilsKt$addToGalleryQandAbove$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class AddToGalleryQAndAbove extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String imagePath;
    public final Context context;

    public AddToGalleryQAndAbove(Context context, String imagePath, Continuation completion) {
        super(2, completion);
        this.imagePath = imagePath;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AddToGalleryQAndAbove addToGalleryQAndAbove = new AddToGalleryQAndAbove(context, imagePath, completion);
        return (Continuation<Unit>) (Continuation) addToGalleryQAndAbove;
    }

    @Override
    public final Object invoke(Object scope, Object completion) { return ((AddToGalleryQAndAbove) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE); }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        Uri uri = null;
        // Stays null when insert returns no URI, so that case returns null rather than a count.
        Object result = null;
        try {
            Bitmap.CompressFormat format;
            String mimeType;
            // The extension match ignores case: shot.PNG is encoded as PNG with image/png, while
            // shot.webp or a name without an extension falls back to JPEG with image/jpeg.
            if (StringsKt.equals(FilesKt.getExtension(new File(imagePath)), "png", true)) {
                format = Bitmap.CompressFormat.PNG;
                mimeType = "image/png";
            } else {
                format = Bitmap.CompressFormat.JPEG;
                mimeType = "image/jpeg";
            }
            ContentValues contentValues = new ContentValues();
            // The entry takes the source file's name, and relative_path places it under Pictures
            // on that volume.
            contentValues.put("_display_name", new File(imagePath).getName());
            contentValues.put("mime_type", mimeType);
            contentValues.put("relative_path", "Pictures/");
            // A pending value of 1 keeps the entry hidden from other apps while its bytes are
            // being written.
            contentValues.put("is_pending", Boxing.boxInt(1));
            uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.getContentUri("external_primary"),
                    contentValues);
            if (uri != null) {
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                try {
                    BitmapFactory.decodeFile(imagePath).compress(format, 100, outputStream);
                } catch (Throwable throwable) {
                    // Close the stream while keeping the compression failure as the primary exception.
                    CloseableKt.closeFinally(outputStream, throwable);
                    // Rethrowing passes an Exception on to the outer handler, which logs it and
                    // deletes the pending row.
                    throw throwable;
                }
                // Reached only after compress returns; passing null closes the stream normally.
                CloseableKt.closeFinally(outputStream, null);
                // The values are cleared so the update changes only is_pending and does not
                // rewrite the name, type or path.
                contentValues.clear();
                contentValues.put("is_pending", Boxing.boxInt(0));
                int update = context.getContentResolver().update(
                        uri,
                        contentValues,
                        null,
                        null);
                // The boxed count of rows changed by the update becomes the success result.
                result = Boxing.boxInt(update);
            }
        } catch (Exception exception) {
            DraraTixLog.e(
                    "Exception when trying to store a picture (Q and Above)",
                    exception);
            // An inserted row that was not published is removed, so no pending, broken entry stays.
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            // On failure the result is Unit rather than an Integer count.
            result = Unit.INSTANCE;
        }
        return result;
    }
}
