/*
 * Stand-in for the Tencent Cloud speech synthesis SDK (com.tencent.cloud.libqcloudtts, served by no registry
 * here): the offline engine's licence state, reported to the result listener. The stand-in has no offline engine
 * and never reports one.
 */
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

public class QCloudOfflineAuthInfo {
}
