package com.zalsabex.three.mine;

import com.zalsabex.three.testing.AppRunner;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * AppRunner that also leaves gson out of the sandbox, so that a test and the stand-in share its
 * classes and the test can read and change the stand-in's records (gson objects).
 */
public class MineRunner extends AppRunner {
    public MineRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
