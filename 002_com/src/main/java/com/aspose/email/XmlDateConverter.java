/*
 * Converts between the library's DateTime and TimeSpan and the javax.xml.datatype calendar and
 * duration types. It also pulls individual response messages out of three kinds of Exchange web
 * service responses. Each factory failure is rethrown as IllegalArgumentException.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

class XmlDateConverter
{

	public static XMLGregorianCalendar toXmlCalendar(DateTime dateTime)
	{
		try {
			// The last argument is the zone offset in minutes. Every DateTime whose kind is not 0
			// is therefore written with a zero offset, whatever zone it was in.
			XMLGregorianCalendar c = DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(), dateTime.getHour(),
					dateTime.getMinute(), dateTime.getSecond(), dateTime.getMillisecond(), 0);
			// kind 0 leaves the time zone undefined
			if(dateTime.getKind() == 0L)
			{
				c.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
			}
			return c;
		} catch (DatatypeConfigurationException e) {
			throw new IllegalArgumentException(e);
		}

	}


	/**
	 * Unlike toXmlCalendar, this goes through java.util.Date and a GregorianCalendar.
	 */
	public static XMLGregorianCalendar toXmlCalendarViaJava(DateTime dateTime)
	{
		return dateToXmlCalendar(DateTime.toJava(dateTime));
	}

	private static XMLGregorianCalendar dateToXmlCalendar(Date date) {
		// A new GregorianCalendar uses the JVM default time zone, so the result carries that
		// zone's offset for the given instant.
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(date);
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
		} catch (DatatypeConfigurationException e) {
			throw new IllegalArgumentException(e);
		}        
	}

	public static DateTime fromXmlCalendar(XMLGregorianCalendar c) {
		// Milliseconds and the zone offset are dropped, so a round trip through toXmlCalendar
		// loses sub-second precision. A field left undefined arrives as
		// DatatypeConstants.FIELD_UNDEFINED and is passed on unchanged.
		return new DateTime(c.getYear(), c.getMonth(), c.getDay(), c.getHour(), c.getMinute(), c.getSecond());
	}

	public static Duration toDuration(TimeSpan duration, boolean negated)
	{
		try 
		{
			// The sign is positive only for a span above zero, or for a span at or below zero when
			// negated. For example, minus 90 minutes with negated false gives isPositive false.
			// The components below become 0 days, 1 hour and 30 minutes, so the result is a
			// negative duration of 1 hour 30 minutes. A zero span with negated false yields a
			// negative zero duration.
			boolean isPositive = negated ? !(duration.getTotalMilliseconds() > 0.0) : duration.getTotalMilliseconds() > 0.0;
			// Each component is made non-negative because the sign is carried separately. Years
			// and months are always 0, and the span's milliseconds are not included.
			return DatatypeFactory.newInstance().newDuration(isPositive, 0, 0, duration.getDays()<0?-duration.getDays():duration.getDays(), duration.getHours()<0?-duration.getHours():duration.getHours(), duration.getMinutes()<0?-duration.getMinutes():duration.getMinutes(), duration.getSeconds()<0?-duration.getSeconds():duration.getSeconds());
		} 
		catch (Exception e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Each element of the response message list is a JAXBElement. Its value is cast to
	 * ResponseMessageType, and an index outside the list throws IndexOutOfBoundsException.
	 */
	public static ResponseMessageType getResponseMessage(final GetEventsResponseType response, int index)
	{
		return (ResponseMessageType)((JAXBElement)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(index)).getValue();
	}

	/**
	 * Same lookup as the GetEvents overload, applied to a delete-attachment response.
	 */
	public static ResponseMessageType getResponseMessage(final DeleteAttachmentResponseType response, int index)
	{
		return (ResponseMessageType)((JAXBElement)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(index)).getValue();
	}

	/**
	 * Same lookup as the GetEvents overload, applied to a conversation-action response.
	 */
	public static ResponseMessageType getResponseMessage(final ApplyConversationActionResponseType response, int index)
	{
		return (ResponseMessageType)((JAXBElement)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(index)).getValue();
	}

}
