/*
 * Lists classification overrides. The JSON reply is parsed and one array in it is walked. Each
 * element becomes a ClassificationOverride whose id is an encoded GraphMessageData of kind 10,
 * carrying the element's key, the ClassificationOverride.idKey category and this request's
 * resource type and id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.properties.PropertyBag;
import com.aspose.email.system.collections.generic.List;

class ClassificationOverrideListLoader extends GraphRequest<List<ClassificationOverride>>
{
	public ClassificationOverrideListLoader(GraphClientImpl client)
	{
		super(client);
	}

	@Override
	public String getRelativePath()
	{
		return ClassificationOverride.idKey;
	}

	@Override
	protected void handleResponse(String body)
	{
		// The empty list is set before the array is looked up, so a reply without the array still
		// yields an empty result instead of none.
		setResult(new List<ClassificationOverride>());

		JsonArray items = new JsonObject(body).getArray(StringDecoder.decode(new byte[]{}));

		if (items != null)
		{
			for (Object vo : items)
			{
				JsonObject item = ((JsonObject)vo);

				GraphMessageData entry =
					new GraphMessageData(10,
								 item.getString(""),
								 null,
								 ClassificationOverride.idKey,
								 getResourceType(),
								 getResourceId2());

				ClassificationOverride override = ClassificationOverride.fromPropertyBag(new PropertyBag(item.toString()));
				override.setId(GraphMessageData.encode(entry));

				getResult().addItem(override);
			}
		}
	}
}
