/*
 * Returns the context's no-backup files directory, which Android excludes from automatic backup. A
 * null result from the platform fails the null check.
 */
package app.core;

import android.content.Context;

import java.io.File;

public final class NoBackupDirHelper {

    public static final NoBackupDirHelper INSTANCE = new NoBackupDirHelper();

    public static final File getNoBackupDir(Context context) {
        NullChecks.checkNotNullParameter(context, "context");
        File noBackupFilesDir = context.getNoBackupFilesDir();
        NullChecks.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
        return noBackupFilesDir;
    }
}
