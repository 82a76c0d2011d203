package com.lordara.beans;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The FeatureDescriptor class is the common baseclass for the bean feature
 * descriptors such as EventSetDescriptor.
 */
public class FeatureDescriptor
{

	private String name;

	private String displayName;

	private String shortDescription;

	private boolean expert;

	private boolean hidden;

	private boolean preferred;

	private Hashtable values;

	/**
	 * Constructs a FeatureDescrpitor.
	 */
	public FeatureDescriptor()
	{
	}

	/**
	 * Flags are ORed together, and the name comes from descr2. The display name and short
	 * description take descr2's value when it is non-null. Values are copied descr1 first, so
	 * descr2 overrides equal keys.
	 */
	FeatureDescriptor(FeatureDescriptor descr1, FeatureDescriptor descr2)
	{
		expert = descr1.expert | descr2.expert;
		hidden = descr1.hidden | descr2.hidden;
		preferred = descr1.preferred | descr2.preferred;

		name = descr2.name;

		shortDescription = descr1.shortDescription;
		if (descr2.shortDescription != null)
		{
			shortDescription = descr2.shortDescription;
		}

		displayName = descr1.displayName;
		if (descr2.displayName != null)
		{
			displayName = descr2.displayName;
		}

		copyValues(descr1.values);
		copyValues(descr2.values);
	}

	/**
	 * Attribute entries go into this object's own table, so later setValue calls do not touch pd's
	 * table. The value objects themselves are shared.
	 */
	FeatureDescriptor(PropertyDescriptor pd)
	{
		expert = ((FeatureDescriptor) pd).expert;
		hidden = ((FeatureDescriptor) pd).hidden;
		preferred = ((FeatureDescriptor) pd).preferred;
		name = ((FeatureDescriptor) pd).name;
		shortDescription = ((FeatureDescriptor) pd).shortDescription;
		displayName = ((FeatureDescriptor) pd).displayName;

		copyValues(((FeatureDescriptor) pd).values);
	}

	private void copyValues(Hashtable vTable)
	{
		// A null table copies nothing.
		if (vTable != null)
		{
			Enumeration keys = vTable.keys();
			do
			{
				String key;

				if (!keys.hasMoreElements())
				{
					break;
				}

				key = (String) keys.nextElement();
				setValue(key, vTable.get(key));
			}
			while (true);
		}
	}

	/**
	 * Gets an enumeration of the locale-independent names of this feature.
	 */
	public Enumeration attributeNames()
	{
		// Creates an empty table so that the result is never null.
		if (values == null)
		{
			values = new Hashtable();
		}

		return values.keys();
	}

	/**
	 * Returns the localized display name of the feature.
	 * @return the localized display name of this feature.
	 */
	public String getDisplayName()
	{
		// Falls back to the programmatic name.
		return ((displayName == null) ?
			getName() : displayName);
	}

	/**
	 * Returns the programmatic name of the property/method/event.
	 * @return the programmatic name of the property/method/event.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns a localized short description associated with this feature.
	 * @return a localized short description associated with this feature.
	 */
	public String getShortDescription()
	{
		// Falls back to the display name, and through it to the name.
		return (shortDescription == null) ?
			getDisplayName() : shortDescription;
	}

	/**
	 * Returns the value of a named attribute as an Object.
	 */
	public Object getValue(String attributeName)
	{
		return (values == null) ?
			null : values.get(attributeName);
	}

	/**
	 * The "expert" flag is used to distinguish between those features that are
	 * intended for expert users from those that are intended for normal users.
	 * @return True if this feature is intended for use by experts only.
	 */
	public boolean isExpert()
	{
		return expert;
	}

	/**
	 * The "hidden" flag is used to identify features that are intended only
	 * for tool use, and which should not be exposed to humans.
	 * @return True if this feature should be hidden from human users.
	 */
	public boolean isHidden()
	{
		return hidden;
	}

	/**
	 * The "preferred" flag is used to identify features that are particularly
	 * important for presenting to humans.
	 *
	 * @return True if this feature is preferred.
	 */
	public boolean isPreferred()
	{
		return preferred;
	}

	/**
	 * You can associate a short localized string descriptive name,
	 * and optionall a short localized descrptive string,
	 * with a design pattern element, allowing better interaction with humans.
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * The "expert" flag is used to distinguish between those features that are
	 * intended for expert users from those that are intended for normal users.
	 */
	public void setExpert(boolean expert)
	{
		this.expert = expert;
	}

	/**
	 * The "hidden" flag is used to identify features that are intended only
	 * for tool use, and which should not be exposed to humans.
	 */
	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * The "preferred" flag is used to identify features that are particularly
	 * important for presenting to humans.
	 * @param preferred The default value is false.
	 */
	public void setPreferred(boolean preferred)
	{
		this.preferred = preferred;
	}

	public void setShortDescription(String text)
	{
		shortDescription = text;
	}

	/**
	 * You can associate a named attribute with a design pattern element in
	 * order to support encapsulation of additional metadata.
	 */
	public void setValue(String attributeName, Object value)
	{
		if (values == null)
		{
			values = new Hashtable();
		}

		// Hashtable.put throws NullPointerException on a null name or value.
		values.put(attributeName, value);
	}

}

/* EOF */
