package com.lordara.beans;

import java.lang.reflect.Method;

/**
 * An EventSetDescriptor describes a group of events that a given Java
 * bean fires.
 *
 * The given group of events are all delivered as method calls on a single
 * event listener interface, and an event listener object can be registered
 * via a call on a registration method supplied by the event source.
 */
public class EventSetDescriptor
	extends FeatureDescriptor
{

	private MethodDescriptor[] listenerMethodDescriptors;

	private Method[] listenerMethods;

	private Method addListenerMethod;

	private Method removeListenerMethod;

	private Method getListenerMethod;

	private boolean unicast;

	private boolean defaultEventSet = true;

	private Class listenerType;

	/**
	 * Read only by decodeString, though entries are also passed as numeric arguments in the
	 * constructor. Changing any byte changes the derived method names and messages.
	 */
	private static final byte[] encodedStrings =
		{
			56, 59, -35, -49, 3, 0, -2, 83, -11, 7, 6, -9, -8, -68, 72, -7,
			21, -17, -69, 65, 17, -11, 14, -8, -8, 9, 6, -84, 2, -2, 15, 49,
			-17, 9, 6, 24, 15, -12, 7, -11, -68, 2, -13, 8, 2, 7, -17, -17,
			15, -5, -14, 1, 10, -7, -34, 37, -7, 13, -7, -2
		};

	/**
	 * Used only as an operand masked with 0x0d in the constructor.
	 */
	private static int decodeKey = 214;

	/**
	 * Constructs a new EventSetDescriptor.
	 * @param sourceClass  the class firing the event.
	 * @param eventSetName the programmatic name of the event set.
	 * @param listenerType the Class object for the listener interface.
	 * @param listenerMethodName the method that is called from listener.
	 * @exception IntrospectionException if a problem occurs.
	 */
	public EventSetDescriptor(Class sourceClass, String eventSetName,
		Class listenerType, String listenerMethodName)
		throws IntrospectionException
	{
		// eventSetName must be non-empty, because its first char is read. The listener method must
		// take at least one parameter, because parameters[0] is read.
		setName(eventSetName);

		this.listenerType = listenerType;

		// Capitalizes only the first char. An empty name throws.
		char[] alpha = eventSetName.toCharArray();
		alpha[0] = Character.toUpperCase(eventSetName.charAt(0));

		String nameSuffix = decodeString(encodedStrings[31], 26, 19);
		String listenerMethodIntro = new String(alpha) + nameSuffix;

		// We assume the listener has only one method for only one event
		listenerMethods = new Method[1];
		listenerMethods[0] =
			Introspector.findMethod(listenerType, listenerMethodName, 1);

		Class[] parameters = listenerMethods[0].getParameterTypes();
		byte placeholder;

		// The check is skipped when eventSetName equals a decoded string. Otherwise the first
		// parameter's class name must end with listenerMethodIntro.
		if (!decodeString(placeholder = encodedStrings[5],
			placeholder | 0x2a, encodedStrings[52]).equals(eventSetName)
			&& !parameters[0].getName().endsWith(listenerMethodIntro))
		{
			throw new IntrospectionException(decodeString(41, 30, 16)
				+ listenerMethodName
				+ decodeString(-encodedStrings[27],
					encodedStrings[51],
					encodedStrings[5])
				+ listenerMethodIntro
				+ decodeString(-encodedStrings[27],
					(placeholder = encodedStrings[51]), placeholder | 0x16));
		}

		String addListenerMethodName;
		String removeListenerMethodName;
		String getListenerMethodName;
		String fullName;

		fullName = listenerType.getName();
		// Simple class name. With no '.', lastIndexOf gives -1 and the whole name is kept.
		listenerMethodIntro = fullName.substring(fullName.lastIndexOf('.') + 1);

		addListenerMethodName =
			decodeString(encodedStrings[16],
				-encodedStrings[51],
				encodedStrings[16]) + listenerMethodIntro;

		removeListenerMethodName =
			decodeString(decodeKey &0x0d,
				(placeholder = encodedStrings[55]),
				placeholder >>> 1) + listenerMethodIntro;

		getListenerMethodName =
			decodeString(encodedStrings[30],
				encodedStrings[35],
				encodedStrings[16]) + listenerMethodIntro
				+ decodeString(encodedStrings[4],
					(placeholder = encodedStrings[35]),
					placeholder - 1);

		// The add and remove methods must be found, or IntrospectionException propagates.
		addListenerMethod = Introspector.findMethod(sourceClass,
			addListenerMethodName, 1);

		removeListenerMethod = Introspector.findMethod(sourceClass,
			removeListenerMethodName, 1);

		// This lookup passes 0 where the others pass 1. Its failure leaves getListenerMethod null.
		try
		{
			getListenerMethod = Introspector.findMethod(sourceClass,
				getListenerMethodName, 0);
		}
		catch (IntrospectionException ie)
		{
			// The get-listener method is optional.
		}
	}

	/**
	 * Constructs a new EventSetDescriptor.
	 * @param source the class firing the event.
	 * @param eventSetName the programmatic name of the event set.
	 * @param listenerType the Class object for the listener interface.
	 * @param listenerMethodNames an array of the names of the listener
	 *     methods.
	 * @param addListenerMethodName the methods used to add an event listener.
	 * @param removeListenerMethodName the methods used to remove an event
	 *     listener.
	 * @exception IntrospectionException if introspection problem occurs.
	 */
	public EventSetDescriptor (Class source, String eventSetName,
		Class listenerType, String[] listenerMethodNames,
		String addListenerMethodName,
		String removeListenerMethodName)
		throws IntrospectionException
	{
		// An empty getter name means no get-listener method is looked up.
		this(source, eventSetName, listenerType, listenerMethodNames,
			addListenerMethodName, removeListenerMethodName, "");
	}


	/**
	 * Constructs a new EventSetDescriptor.
	 * @param source the class firing the event.
	 * @param eventSetName the programmatic name of the event set.
	 * @param listenerType the Class object for the listener interface.
	 * @param listenerMethodNames an array of the names of the listener
	 *     methods.
	 * @param addListenerMethodName the methods used to add an event listener.
	 * @param removeListenerMethodName the methods used to remove an event
	 *     listener.
	 * @param getListenerMethodName the methods used to retrieve an event listener.
	 * @exception IntrospectionException if introspection problem occurs.
	 */
	public EventSetDescriptor(Class source,
		String eventSetName, Class listenerType, String[] listenerMethodNames,
		String addListenerMethodName, String removeListenerMethodName,
		String getListenerMethodName)
		throws IntrospectionException
	{
		setName(eventSetName);
		listenerMethods = new Method[listenerMethodNames.length];

		for (int i = 0; i < listenerMethods.length; i++)
		{
			String name = listenerMethodNames[i];
			// A null entry throws before any lookup.
			if (name == null)
			{
				throw new NullPointerException();
			}
			listenerMethods[i] =
				Introspector.findMethod(listenerType, name, 1);
		}

		addListenerMethod =
			Introspector.findMethod(source, addListenerMethodName, 1);
		removeListenerMethod =
			Introspector.findMethod(source, removeListenerMethodName, 1);

		// Null or empty skips the lookup. Like the first constructor, this lookup passes 0.
		if (getListenerMethodName != null && !getListenerMethodName.equals(""))
		{
			getListenerMethod =
				Introspector.findMethod(source, getListenerMethodName, 0);
		}

		this.listenerType = listenerType;
	}

	/**
	 * Constructs a new EventSetDescriptor.
	 * @param eventSetName the programmatic name of the event set.
	 * @param listenerType the Class object for the listener interface.
	 * @param listenerMethodDescriptors  an array of MethodDescriptor
	 *     objects for each method that can be called on the listener interface.
	 * @param addListenerMethod the method used to add an event listener.
	 * @param removeListenerMethod the method used to remove an event listener.
	 * @exception IntrospectionException if introspection problem occurs.
	 */
	public EventSetDescriptor(String eventSetName, Class listenerType,
		MethodDescriptor[] listenerMethodDescriptors,
		Method addListenerMethod, Method removeListenerMethod)
		throws IntrospectionException
	{
		setName(eventSetName);
		this.listenerMethodDescriptors = listenerMethodDescriptors;
		this.addListenerMethod = addListenerMethod;
		this.removeListenerMethod = removeListenerMethod;
		this.listenerType = listenerType;
	}

	/**
	 * Constructs a new EventSetDescriptor.
	 * @param eventSetName the programmatic name of the event set.
	 * @param listenerType the Class object for the listener interface.
	 * @param listenerMethods an array of Method objects for each of the methods
	 *     that can be called on the listener interface.
	 * @param addListenerMethod the method used to add an event listener.
	 * @param removeListenerMethod the method used to remove an event listener.
	 * @exception IntrospectionException if introspection problem occurs.
	 */
	public EventSetDescriptor(String eventSetName, Class listenerType,
		Method[] listenerMethods,
		Method addListenerMethod, Method removeListenerMethod)
		throws IntrospectionException
	{
		this(eventSetName, listenerType, listenerMethods,
			addListenerMethod, removeListenerMethod, null);
	}

	/**
	 * Constructs a new EventSetDescriptor.
	 * @param eventSetName the programmatic name of the event set.
	 * @param listenerType the Class object for the listener interface.
	 * @param listenerMethods an array of Method objects for each of the methods
	 *     that can be called on the listener interface.
	 * @param addListenerMethod the method used to add an event listener.
	 * @param removeListenerMethod the method used to remove an event listener.
	 * @param getListenerMethod the method used to retrieve event listeners.
	 * @exception IntrospectionException if introspection problem occurs.
	 */
	public EventSetDescriptor(String eventSetName, Class listenerType,
		Method[] listenerMethods,
		Method addListenerMethod, Method removeListenerMethod,
		Method getListenerMethod)
		throws IntrospectionException
	{
		setName(eventSetName);
		this.listenerMethods = listenerMethods;
		this.addListenerMethod = addListenerMethod;
		this.removeListenerMethod = removeListenerMethod;
		this.getListenerMethod = getListenerMethod;
		this.listenerType = listenerType;
	}

	/**
	 * Merge in which src2 wins wherever it holds a value. Descriptors take precedence over
	 * methods, and methods are copied only when neither source has descriptors. The result is
	 * non-default if either source is.
	 */
	EventSetDescriptor(EventSetDescriptor src1,
		EventSetDescriptor src2)
	{

		super(src1, src2);

		listenerMethodDescriptors = src1.listenerMethodDescriptors;
		if (src2.listenerMethodDescriptors != null)
		{
			listenerMethodDescriptors = src2.listenerMethodDescriptors;
		}

		if (listenerMethodDescriptors == null)
		{
			listenerMethods = src2.listenerMethods;
			if (listenerMethods == null)
			{
				listenerMethods = src1.listenerMethods;
			}
		}

		addListenerMethod = src2.addListenerMethod != null
			? src2.addListenerMethod : src1.addListenerMethod;
		removeListenerMethod = src2.removeListenerMethod != null
			? src2.removeListenerMethod : src1.removeListenerMethod;
		getListenerMethod = src2.getListenerMethod != null
			? src2.getListenerMethod : src1.getListenerMethod;
		unicast = src2.unicast;
		listenerType = src2.listenerType;

		if (!src1.defaultEventSet
			|| !src2.defaultEventSet)
		{
			defaultEventSet = false;
		}
	}

	/**
	 * Builds a string of 24 - offset2 chars, so offset2 must be below 24. The first char is 118 -
	 * offset. Each next char adds the table entry at length + 5 + i to the previous one. Indices
	 * must stay inside the table.
	 */
	private static String decodeString(int offset, int length, int offset2)
	{
		byte[] from = encodedStrings;
		int srcBegin = length + 4;
		int byte_pos = 0;
		int bytes_len = 24 - offset2;
		byte[] bytes = new byte[bytes_len];
		int key_index = 118 - offset;

		if (from == null)
		{
			key_index = bytes_len - 1 + key_index;
		}

		while (true)
		{
			bytes[byte_pos] = (byte) key_index;
			length = ++srcBegin;

			if (byte_pos == bytes_len - 1)
			{
				break;
			}
			key_index += from[length];
			byte_pos++;
		}

		// This String constructor puts each byte into the low 8 bits of a char.
		return new String(bytes, 0);
	}

	/**
	 * Returns the method used to add event listeners.
	 */
	public Method getAddListenerMethod()
	{
		return addListenerMethod;
	}

	/**
	 * Returns the method used to retrieve all event listeners.
	 */
	public Method getGetListenerMethod()
	{
		return getListenerMethod;
	}

	/**
	 * Returns an array of MethodDescriptors describing the listener methods
	 * supported by the bean.
	 * @return an array of MethodDescriptors describing the listener methods
	 *     supported by the bean.
	 */
	public MethodDescriptor[] getListenerMethodDescriptors()
	{
		// Derived lazily from listenerMethods and cached. It stays null if neither field is set.
		if (listenerMethodDescriptors == null
			&& listenerMethods != null)
		{
			listenerMethodDescriptors =
				new MethodDescriptor[listenerMethods.length];
			for (int i = 0; i < listenerMethods.length; i++)
			{
				listenerMethodDescriptors[i] =
					new MethodDescriptor(listenerMethods[i]);
			}
		}

		return listenerMethodDescriptors;
	}

	/**
	 * Returns an array of method objects for the bean's listener methods.
	 */
	public Method[] getListenerMethods()
	{
		// Derived lazily from the descriptors and cached. The stored array itself is returned.
		if (listenerMethods == null
			&& listenerMethodDescriptors != null)
		{
			listenerMethods = new Method[listenerMethodDescriptors.length];
			for (int i = 0; i < listenerMethods.length; i++)
			{
				listenerMethods[i] =
					listenerMethodDescriptors[i].getMethod();
			}
		}

		return listenerMethods;
	}

	/**
	 * Returns the Class object for the listener interface.
	 * @return the Class object for the listener interface.
	 */
	public Class getListenerType()
	{
		return listenerType;

	}

	/**
	 * Returns the method used to remove event listeners.
	 */
	public Method getRemoveListenerMethod()
	{
		return removeListenerMethod;
	}

	/**
	 * Returns true if this EventSet is considered a default set.
	 */
	public boolean isInDefaultEventSet()
	{
		return defaultEventSet;
	}

	/**
	 * Returns the unicast property.
	 */
	public boolean isUnicast()
	{
		return unicast;
	}

	/**
	 * Sets the inDefaultEventSet property.
	 */
	public void setInDefaultEventSet (boolean inDefaultEventSet)
	{
		defaultEventSet = inDefaultEventSet;
	}

	/**
	 * Sets the unicast property.
	 */
	public void setUnicast (boolean unicast)
	{
		this.unicast = unicast;
	}

}

/* EOF */
