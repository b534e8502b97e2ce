package com.gallevio.sensesupport_android_v2.imageload.module;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的Glide模块：Glide的注解处理器据此在本包生成 GlideApp、GlideRequests、GlideRequest
 */
@GlideModule
public class CSWBGlideModule extends AppGlideModule {
}
