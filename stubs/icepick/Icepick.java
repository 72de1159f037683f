/* Stand-in for Icepick (not served here): finds a target's generated $$Icepick class and runs it. */
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.Object<Object> NONE = new Injector.Object<Object>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS =
            new HashMap<Class<?>, Injector.Object<Object>>();

    public static void restoreInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    public static void saveInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> type) {
        Injector.Object<Object> injector = INJECTORS.get(type);
        if (injector != null) {
            return injector;
        }
        injector = NONE;
        // Every superclass up to Object is tried here, while Icepick itself stops at classes named
        // under android. or java. and gives them its no-op injector.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Class<?> generated = Class.forName(c.getName() + "$$Icepick", true, c.getClassLoader());
                injector = (Injector.Object<Object>) generated.getDeclaredConstructor().newInstance();
                break;
            } catch (ClassNotFoundException e) {
                // no generated class at this level: try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        INJECTORS.put(type, injector);
        return injector;
    }
}
