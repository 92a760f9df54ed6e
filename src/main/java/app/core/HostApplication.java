/*
 * Gives WorkManager its configuration on request, built with the builder's defaults and nothing
 * customised.
 */
package app.core;

import android.app.Application;

import androidx.work.Configuration;

public class HostApplication extends Application implements Configuration.Provider {

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
