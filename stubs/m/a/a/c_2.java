// Replacement for the shrunk event bus m.a.a.c_2: hands on to org.greenrobot EventBus, whose
// subscriber index here finds the methods annotated with m.a.a.m_2.
package m.a.a;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    private static c_2 instance;
    private final EventBus bus;

    private c_2() {
        bus = EventBus.builder().addIndex(new AnnotationIndex()).build();
    }

    /** The default bus. */
    public static synchronized c_2 c() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void o(Object subscriber) {
        bus.register(subscriber);
    }

    public void q(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void k(Object event) {
        bus.post(event);
    }

    /** Answers EventBus with the one-parameter methods of a class that carry m_2. */
    private static final class AnnotationIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> type) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method method : type.getDeclaredMethods()) {
                m_2 mark = method.getAnnotation(m_2.class);
                if (mark != null && method.getParameterTypes().length == 1) {
                    methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], mark.threadMode()));
                }
            }
            if (methods.isEmpty()) {
                return null; // EventBus then looks at the class itself, finding nothing
            }
            return new SimpleSubscriberInfo(type, true, methods.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
