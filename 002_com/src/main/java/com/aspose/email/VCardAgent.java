package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * 
 * Represents the AGENT property.
 * 
 */
public final class VCardAgent {
    /**
     * The value location.
     */
    private int valueLocation;

    /**
     * Gets the parameter that describes the location of the value.
     * 
     * @return The parameter that describes the location of the value.
     */
    public final int getValueLocation() {
        return valueLocation;
    }

    /**
     * Sets the parameter that describes the location of the value.
     * 
     * @param value The parameter that describes the location of the value.
     */
    public final void setValueLocation(int value) {
        valueLocation = value;
    }

    /**
     * The uri.
     */
    private String uri;

    /**
     * Gets the URI string.
     * 
     * @return The URI string.
     */
    public final String getUri() {
        return uri;
    }

    /**
     * Sets the URI string.
     * 
     * @param value The URI string.
     */
    public final void setUri(String value) {
        uri = value;
    }

    /**
     * The agent card.
     */
    private VCardContact agentCard;

    /**
     * Gets the vCard of the agent if the value location is <b>In Card</b>.
     * 
     * @return The vCard of the agent if the value location is in the card.
     */
    public final VCardContact getAgentCard() {
        return agentCard;
    }

    /**
     * Sets the vCard of the agent if the value location is <b>In Card</b>.
     * 
     * @param value The vCard of the agent if the value location is in the card.
     */
    public final void setAgentCard(VCardContact value) {
        agentCard = value;
    }

    /**
     * Initializes a new instance of the {@link VCardAgent} class.
     */
    public VCardAgent() {

    }

    /**
     * Initializes a new instance of the {@link VCardAgent} class from the
     * given {@link VCardProperty}.
     * 
     * @param agent The {@link VCardProperty} instance.
     */
    VCardAgent(VCardProperty agent) {
        if (agent == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        valueLocation = agent.getValueLocation();
        // location 0: the agent card is embedded in the value
        if (agent.getValueLocation() == 0) {
            String tmpVal = agent.getDecodedValue();
            if (tmpVal == null) {
                tmpVal = "";
            }

            tmpVal = StringUtils.replace(StringUtils.replace(tmpVal, "\n",
                    StringDecoder.decode(new byte[] {})),
                    StringDecoder.decode(new byte[] {}), ";");

            // Parse the embedded card from the value
            MemoryStream ms = new MemoryStream(EncodingProvider.getInputEncoding()
                    .getBytes(tmpVal));
            VCardPropertyList cardPropList;
            try {
                cardPropList = VCardIO.load(ms,
                        EncodingProvider.getInputEncoding());
            } finally {
                if (ms != null)
                    ms.dispose();
            }
            agentCard = new VCardContact(cardPropList);
        } else {
            uri = agent.getDecodedValue();
        }
    }

    /**
     * Creates the native format of this agent.
     * 
     * @return The native format of this agent.
     */
    final VCardProperty toNative() {
        VCardProperty prop = new VCardProperty();
        prop.setName(StringDecoder.decode(new byte[] {}));
        prop.setValueLocation(valueLocation);

        if (valueLocation == 0) {
            if (agentCard != null) {
                MemoryStream ms = new MemoryStream();
                String agentCardString;
                try {
                    agentCard.writeTo(ms, VCardSaveOptions.getDefault());
                    agentCardString = EncodingProvider
                            .getOutputEncoding().getString(
                                    ms.toArray());
                } finally {
                    if (ms != null)
                        ms.dispose();
                }

                prop.setDecodedValue(StringUtils
                        .replace(StringUtils
                                .replace(agentCardString,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        "\n"),
                                ";",
                                StringDecoder
                                        .decode(new byte[] {})));
            } else {
                prop.setDecodedValue("");
            }
        } else {
            prop.setDecodedValue(uri);
        }

        return prop;
    }
}
