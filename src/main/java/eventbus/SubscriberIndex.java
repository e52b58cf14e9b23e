package eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * Lets greenrobot's bus find handlers marked with the app's own annotations (eventbus.Subscribe,
 * q8.j_2, bus.Subscriber) besides its own @Subscribe. Classes with none of the app's annotations
 * get null, so greenrobot reads them itself.
 */
class SubscriberIndex implements SubscriberInfoIndex {

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> type) {
        List<SubscriberMethod> methods = new ArrayList<>();
        boolean own = false;
        for (Method m : type.getDeclaredMethods()) {
            ThreadMode mode = threadMode(m);
            if (mode == null) continue;
            own |= !m.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class);
            int mod = m.getModifiers();
            if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) || Modifier.isAbstract(mod)
                    || m.isBridge() || m.isSynthetic() || m.getParameterTypes().length != 1) {
                continue;
            }
            methods.add(new SubscriberMethod(m, m.getParameterTypes()[0], mode, 0, false));
        }
        if (!own) return null;
        SubscriberMethod[] array = methods.toArray(new SubscriberMethod[0]);
        return new SubscriberInfo() {
            public Class<?> getSubscriberClass() { return type; }
            public SubscriberMethod[] getSubscriberMethods() { return array; }
            public SubscriberInfo getSuperSubscriberInfo() { return null; }
            public boolean shouldCheckSuperclass() { return true; }
        };
    }

    private static ThreadMode threadMode(Method m) {
        org.greenrobot.eventbus.Subscribe g = m.getAnnotation(org.greenrobot.eventbus.Subscribe.class);
        if (g != null) return g.threadMode();
        Subscribe s = m.getAnnotation(Subscribe.class);
        if (s != null) return s.threadMode();
        q8.j_2 j = m.getAnnotation(q8.j_2.class);
        if (j != null) return j.threadMode();
        bus.Subscriber b = m.getAnnotation(bus.Subscriber.class);
        return b != null ? b.threadMode() : null;
    }
}
