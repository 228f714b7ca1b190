/*
 * Exposes the SDK's entry point in the application-wide singleton component so the ChatRepository
 * can be fetched outside injected classes.
 */
package com.prisavia.ai.sdk.turbo;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = TurboSdk.class)
@InstallIn(SingletonComponent.class)
@EntryPoint
public interface TurboComponent extends TurboSdk.SdkComponent {


}
