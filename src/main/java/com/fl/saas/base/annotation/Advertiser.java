package com.fl.saas.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an adapter: the ad network (adv_id) it serves, and a class of that network's SDK, whose
 * presence tells that the SDK is in the app.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Advertiser {
    int value();

    Class<?> keyClass();
}
