// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): an event bus. A posted event goes to each registered
// object's @SubscribeEvent methods whose parameter type the event is an instance of, HIGHEST priority
// first; a cancelled event skips the listeners that do not receive cancelled events.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object> targets = new ArrayList<Object>();
	private final List<Method> methods = new ArrayList<Method>();

	public void register(Object target) {
		for (Method method : target.getClass().getMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				targets.add(target);
				methods.add(method);
			}
		}
	}

	/** Returns whether the event ended up cancelled. */
	public boolean post(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (int i = 0; i < methods.size(); i++) {
				Method method = methods.get(i);
				SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
				if (subscription.priority() != priority || !method.getParameterTypes()[0].isInstance(event)
						|| (event.isCanceled() && !subscription.receiveCanceled()))
					continue;
				try {
					method.invoke(targets.get(i), event);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException)
						throw (RuntimeException) e.getCause();
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return event.isCanceled();
	}

	/** The registered listeners as "Class.method(Event)", for the host to show. */
	public List<String> listeners() {
		List<String> names = new ArrayList<String>();
		for (Method method : methods)
			names.add(method.getDeclaringClass().getSimpleName() + "." + method.getName() + "(" + method.getParameterTypes()[0].getSimpleName() + ")");
		return names;
	}
}
