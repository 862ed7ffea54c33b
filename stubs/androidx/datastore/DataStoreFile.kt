// Stand-in for androidx.datastore's Context.dataStoreFile, from the Android artifact that the
// package registries here do not serve.
package androidx.datastore

import android.content.Context
import java.io.File

/**
 * The file that a data store of [fileName] keeps: datastore/[fileName] in the app's files folder.
 */
fun Context.dataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
