/*
 * Converts the organization-related properties of a vCard to and from an object. The
 * package-private constructor reads a title, a role, a logo, an agent and the organization
 * property from a VCardPropertyList, and removes each one it reads, so the caller's list no longer
 * holds them. writeProperties does the reverse and adds each set value back as a property. The
 * organization property holds several parts: the first part is the organization name and any
 * further parts are departments.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/** 
 <p>Represents the organization element in a vCard document.</p>
*/
public final class VCardOrganization
{
	// default ctor
	/** 
	 Instantiates an empty vCard organization object.
	*/
	public VCardOrganization()
	{
	}

	/**
	 * The list is changed by this constructor: each property that is present is read and then
	 * removed by name. A missing property leaves its field null, or leaves departments empty.
	 */
	VCardOrganization(VCardPropertyList list)
	{
		if (list == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		if (list.contains(zblv.a(new byte[]{})))
		{
			title = list.getByName(zblv.a(new byte[]{})).getDecodedValue();
			list.removeByName(zblv.a(new byte[]{}));
		}

		if (list.contains(zblv.a(new byte[]{})))
		{
			role = list.getByName(zblv.a(new byte[]{})).getDecodedValue();
			list.removeByName(zblv.a(new byte[]{}));
		}

		if (list.contains(zblv.a(new byte[]{})))
		{
			logo = new VCardPhoto(list.getByName(zblv.a(new byte[]{})));
			list.removeByName(zblv.a(new byte[]{}));
		}

		if (list.contains(zblv.a(new byte[]{})))
		{
			agent = new VCardAgent(list.getByName(zblv.a(new byte[]{})));
			list.removeByName(zblv.a(new byte[]{}));
		}

		if (list.contains(zblv.a(new byte[]{})))
		{
			// The organization value is split into parts. For example, three parts [A, B, C] give
			// organization A and departments [B, C]; a single part [A] sets only the name.
			String[] tempOrgData = VCardProperty.splitParts(list.getByName(zblv.a(new byte[]{})).getDecodedValue());
			if (tempOrgData.length > 0)
			{
				organization = tempOrgData[0];
				if (tempOrgData.length > 1)
				{
					// departments is still the empty collection from its field initializer at this
					// point. All parts are appended and then index 0 is removed, so only the parts
					// after the name remain.
					departments.addRange(tempOrgData);
					departments.removeAt(0);
				}
			}

			list.removeByName(zblv.a(new byte[]{}));
		}
	}

	private String title;
	/** 
	 The organization&apos;s title.
	*/
	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String value)
	{
		title = value;
	}

	private String role;
	/** 
	 The contact&apos;s organization role.
	*/
	public final String getRole()
	{
		return role;
	}

	public final void setRole(String value)
	{
		role = value;
	}

	private VCardPhoto logo;
	/** 
	 The organization logo.
	*/
	public final VCardPhoto getLogo()
	{
		return logo;
	}

	public final void setLogo(VCardPhoto value)
	{
		logo = value;
	}

	private VCardAgent agent;
	/** 
	 The organization agent, which represents another person who acts on the behalf.
	*/
	public final VCardAgent getAgent()
	{
		return agent;
	}

	public final void setAgent(VCardAgent value)
	{
		agent = value;
	}

	private String organization;
	/** 
	 The organization&apos;s name.
	*/
	public final String getOrganization()
	{
		return organization;
	}

	public final void setOrganization(String value)
	{
		organization = value;
	}

	/**
	 * Starts as an empty collection, but the setter accepts null, so writeProperties checks for
	 * null before reading it.
	 */
	private StringCollection departments = new StringCollection();
	/** 
	 The organization&apos;s departments.
	*/
	public final StringCollection getDepartments()
	{
		return departments;
	}

	public final void setDepartments(StringCollection value)
	{
		departments = value;
	}

	/**
	 * Each value is written only when it is set. Title and role are skipped when null or empty,
	 * and agent and logo are skipped when null. The list must not be null.
	 */
	final void writeProperties(VCardPropertyList list)
	{
		if (list == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		if (!StringExtensions.isNullOrEmpty(title))
		{
			VCardProperty titleProperty = new VCardProperty();
			titleProperty.setName(zblv.a(new byte[]{}));
			titleProperty.setDecodedValue(title);
			list.setByName(zblv.a(new byte[]{}), titleProperty);
		}

		if (!StringExtensions.isNullOrEmpty(role))
		{
			VCardProperty roleProperty = new VCardProperty();
			roleProperty.setName(zblv.a(new byte[]{}));
			roleProperty.setDecodedValue(role);
			list.setByName(zblv.a(new byte[]{}), roleProperty);
		}

		if (agent != null)
		{
			list.setByName(zblv.a(new byte[]{}), agent.toNative());
		}

		// The departments are copied into a new list so the organization name can be put in front
		// without changing the departments collection.
		List<String> organizationValues = new List<String>();
		if (departments != null && departments.size() > 0)
		{
			Iterator iterator = departments.iterator();
			while (iterator.hasNext())
			{
				organizationValues.addItem((String) iterator.next());
			}
		}

		// The property is written when either the name or at least one department exists. The name
		// slot is inserted even when the name is null or empty, so departments stay in the
		// positions after it, matching how the constructor splits them.
		if (!StringExtensions.isNullOrEmpty(organization) || organizationValues.size() > 0)
		{
			// the organization name comes first, followed by the departments
			organizationValues.insertItem(0, organization);
			VCardProperty organizationProperty = new VCardProperty();
			organizationProperty.setName(zblv.a(new byte[]{}));
			organizationProperty.setDecodedValue(VCardProperty.joinSemicolons(organizationValues.toArray(new String[0])));
			list.setByName(zblv.a(new byte[]{}), organizationProperty);
		}

		if (logo != null)
		{
			// The logo builds its own property; the name it is given is passed in here.
			list.setByName(zblv.a(new byte[]{}), logo.toProperty(zblv.a(new byte[]{})));
		}
	}
}
