/*
 * Copies an image file into the Pictures folder at the root of external storage as a JPEG, then
 * asks the media scanner to index the copy. invoke builds a fresh instance through create and runs
 * invokeSuspend once. No suspension point is reached, so the work finishes in a single pass. The
 * result is the source path when the copy was written, and null when writing failed.
 */
package com.draratix.android.sdk.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

/**
 * See [addToGalleryPreQ].
 */
@DebugMetadata(c = "com.draratix.android.sdk.utility.UtilsKt$addToGalleryPreQ$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class AddToGalleryPreQ extends SuspendLambda implements Function2<Object, Object, Object> {
    // Path of the source image: its contents are decoded from here and its file name is reused for
    // the copy.
    public final String imagePath;
    public final Context context;

    public AddToGalleryPreQ(Context context, String imagePath, Continuation completion) {
        super(2, completion);
        this.imagePath = imagePath;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each invocation gets its own instance with the same context and path, so the instance
        // create is called on is left unchanged.
        AddToGalleryPreQ addToGalleryPreQ = new AddToGalleryPreQ(context, imagePath, completion);
        return (Continuation<Unit>) (Continuation) addToGalleryPreQ;
    }

    @Override
    public final Object invoke(Object scope, Object completion) { return ((AddToGalleryPreQ) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE); }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        // The result of mkdirs is ignored, so a folder that cannot be made shows up as an
        // exception when the output stream is opened.
        File picturesDirectory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (!picturesDirectory.exists()) {
            picturesDirectory.mkdirs();
        }
        // The copy keeps the source name, so /data/x/shot.png becomes Pictures/shot.png holding
        // JPEG bytes, and any existing file of that name is overwritten.
        String name = new File(this.imagePath).getName();
        String imagePath = null;
        File file2 = null;
        FileOutputStream fileOutputStream = null;
        try {
            file2 = new File(picturesDirectory, name);
            fileOutputStream = new FileOutputStream(file2);
            // Quality 100 asks for the least lossy JPEG encoding.
            BitmapFactory.decodeFile(this.imagePath).compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception exception) {
            DraraTixLog.e("Exception when trying to store a picture", exception);
            // An opened copy is closed and removed, so no empty or partial file is left.
            if (fileOutputStream != null) {
                CloseableKt.closeFinally(fileOutputStream, exception);
                file2.delete();
            }
            // Clearing file2 skips the scan broadcast and makes the method return null.
            file2 = null;
        }
        if (file2 != null) {
            imagePath = this.imagePath;
            // The scan broadcast lets the media index pick up the new file so it appears in
            // gallery apps.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file2));
            context.sendBroadcast(intent);
        }
        return imagePath;
    }
}
