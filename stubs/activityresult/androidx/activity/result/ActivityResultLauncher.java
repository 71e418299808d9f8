/*
 * Stand-in for androidx.activity's ActivityResultLauncher (activity 1.2 and later; the served
 * androidx.activity is 1.1.0, which lacks it). PictureSelector's PictureSelectionModel names it in
 * one forResult overload, so javac needs the type to choose the forResult(int) overload that
 * auth/PictureSelectedFragment and utils/PicSelectUtils call. The app never launches one, so it
 * has no members.
 */
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
