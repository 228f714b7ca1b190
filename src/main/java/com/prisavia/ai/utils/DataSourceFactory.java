/*
 * Hilt entry point installed in the singleton component; it declares no members beyond those
 * inherited from EntryPointHolder.Accessor.
 */
package com.prisavia.ai.utils;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = EntryPointHolder.class)
@InstallIn(SingletonComponent.class)
@EntryPoint
public interface DataSourceFactory extends EntryPointHolder.Accessor {
}
