package app.setup;

import appinit.ApplicationListener;
import appinit.ApplicationProvider;

import com.briverix.yumitask.YumiTaskApplication;

/**
 * Exposes the application to code expecting the provider and listener interfaces.
 */
public final class ApplicationHolder implements ApplicationProvider, ApplicationListener {
    public final YumiTaskApplication delegate;

    public ApplicationHolder(YumiTaskApplication application) {
        this.delegate = application;
    }
}
