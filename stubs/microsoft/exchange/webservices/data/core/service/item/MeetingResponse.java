// Stand-in for ews-java-api 2.0's MeetingResponse (same members), with the schema and the Start/End getters of the later EWS Managed API that Migration calls.
package microsoft.exchange.webservices.data.core.service.item;

import java.util.Date;

import microsoft.exchange.webservices.data.attribute.ServiceObjectDefinition;
import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.PropertySet;
import microsoft.exchange.webservices.data.core.XmlElementNames;
import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceLocalException;
import microsoft.exchange.webservices.data.core.service.schema.MeetingResponseSchema;
import microsoft.exchange.webservices.data.core.service.schema.ServiceObjectSchema;
import microsoft.exchange.webservices.data.property.complex.ItemAttachment;
import microsoft.exchange.webservices.data.property.complex.ItemId;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@ServiceObjectDefinition(xmlElementName = XmlElementNames.MeetingResponse)
public class MeetingResponse extends MeetingMessage {

  private static final Log LOG = LogFactory.getLog(MeetingResponse.class);

  public MeetingResponse(ItemAttachment parentAttachment) throws Exception {
    super(parentAttachment);
  }

  public MeetingResponse(ExchangeService service) throws Exception {
    super(service);
  }

  public static MeetingResponse bind(ExchangeService service, ItemId id, PropertySet propertySet) {
    try {
      return service.bindToItem(MeetingResponse.class, id, propertySet);
    } catch (Exception e) {
      LOG.error(e);
      return null;
    }
  }

  public static MeetingResponse bind(ExchangeService service, ItemId id) {
    return MeetingResponse.bind(service, id, PropertySet.getFirstClassProperties());
  }

  @Override
  public ServiceObjectSchema getSchema() {
    return MeetingResponseSchema.Instance;
  }

  @Override
  public ExchangeVersion getMinimumRequiredServerVersion() {
    return ExchangeVersion.Exchange2007_SP1;
  }

  public Date getStart() throws ServiceLocalException {
    return getPropertyBag().getObjectFromPropertyDefinition(MeetingResponseSchema.Start);
  }

  public Date getEnd() throws ServiceLocalException {
    return getPropertyBag().getObjectFromPropertyDefinition(MeetingResponseSchema.End);
  }
}
