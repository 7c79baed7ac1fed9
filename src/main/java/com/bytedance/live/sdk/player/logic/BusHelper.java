/*
 * Wraps EventBus register and unregister so that null arguments and repeat calls are ignored. It
 * can also strip a bus of all its subscribers and sticky events.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.common.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BusHelper {

    public static void register(EventBus eventBus, Object object) {
        if (eventBus == null || object == null) {
            return;
        }
        //避免重复注册
        if (eventBus.isRegistered(object)) {
            return;
        }
        // EventBus throws if the same object is registered twice, which is why isRegistered is
        // checked first.
        eventBus.register(object);
    }

    public static void unRegister(EventBus eventBus, Object object) {
        if (eventBus == null || object == null) {
            return;
        }
        //避免重复注销
        if (!eventBus.isRegistered(object)) {
            return;
        }
        eventBus.unregister(object);
    }

    public static void clearEventBusSubscribers(EventBus eventBus) {
        if (eventBus == null) {
            return;
        }
        try {
            eventBus.removeAllStickyEvents();

            // Reads the private typesBySubscriber map by reflection to find every subscriber. The
            // keys are copied into a list because unregister changes that map during the loop.
            Map<Object, List<Class<?>>> typesBySubscriber = (Map<Object, List<Class<?>>>) ReflectUtils.reflect(eventBus).field("typesBySubscriber").get();
            List<Object> list = new ArrayList<>(typesBySubscriber.keySet());
            for (int i = 0; i < list.size(); i++) {
                eventBus.unregister(list.get(i));
            }
        } catch (Exception e) {
            // Any failure, reflection included, is printed and swallowed. Sticky events may
            // already have been removed by then.
            e.printStackTrace();
        }
    }

}
