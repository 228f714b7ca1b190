package com.prisavia.ai.sdk.jpush;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt's entry point that injects the push receiver (implemented by the application component). */
@OriginatingElement(topLevelClass = MyPushReceiver.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MyPushReceiver_GeneratedInjector {
    void injectMyPushReceiver(MyPushReceiver receiver);
}
