// Stand-in for the MeetingResponseSchema of the later EWS Managed API (a meeting response's Start and End), which ews-java-api 2.0 lacks; Migration loads those fields.
package microsoft.exchange.webservices.data.core.service.schema;

import microsoft.exchange.webservices.data.property.definition.PropertyDefinition;

public class MeetingResponseSchema extends MeetingMessageSchema {

  public static final PropertyDefinition Start = AppointmentSchema.Start;

  public static final PropertyDefinition End = AppointmentSchema.End;

  public static final MeetingResponseSchema Instance = new MeetingResponseSchema();

  protected MeetingResponseSchema() {
    super();
  }

  @Override
  protected void registerProperties() {
    super.registerProperties();
    this.registerProperty(Start);
    this.registerProperty(End);
  }
}
