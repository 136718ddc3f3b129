package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfDelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeliverMeetingRequestsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpdateDelegateType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpdateDelegateType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseDelegateType">
 *       &lt;sequence>
 *         &lt;element name="DelegateUsers" type="{http://schemas.microsoft.com/exchange/services/2006/types}ArrayOfDelegateUserType" minOccurs="0"/>
 *         &lt;element name="DeliverMeetingRequests" type="{http://schemas.microsoft.com/exchange/services/2006/types}DeliverMeetingRequestsType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateDelegateType", propOrder = {
	"delegateUsers",
	"deliverMeetingRequests"
})
public class UpdateDelegateType
	extends BaseDelegateType
{

	// Both elements are optional and may be null. propOrder fixes DelegateUsers before
	// DeliverMeetingRequests in the XML.
	@XmlElement(name = "DelegateUsers")
	protected ArrayOfDelegateUserType delegateUsers;
	@XmlElement(name = "DeliverMeetingRequests")
	protected DeliverMeetingRequestsType deliverMeetingRequests;

	/**
	 * Gets the value of the delegateUsers property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ArrayOfDelegateUserType }
	 *     
	 */
	public ArrayOfDelegateUserType getDelegateUsers() {
		return delegateUsers;
	}

	/**
	 * Sets the value of the delegateUsers property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ArrayOfDelegateUserType }
	 *     
	 */
	public void setDelegateUsers(ArrayOfDelegateUserType value) {
		this.delegateUsers = value;
	}

	/**
	 * Gets the value of the deliverMeetingRequests property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DeliverMeetingRequestsType }
	 *     
	 */
	public DeliverMeetingRequestsType getDeliverMeetingRequests() {
		return deliverMeetingRequests;
	}

	/**
	 * Sets the value of the deliverMeetingRequests property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DeliverMeetingRequestsType }
	 *     
	 */
	public void setDeliverMeetingRequests(DeliverMeetingRequestsType value) {
		this.deliverMeetingRequests = value;
	}
	
	/**
	 * Sets the array for the <code>DelegateUsers</code> which is <code>DelegateUserType[]</code> type.
	 *
	 * @param delegateUsers The array of DelegateUserType; null entries are skipped.
	 */
	public void setDelegateUsers(DelegateUserType[] delegateUsers) {
		// Always replaces any existing collection with a fresh one, so entries from earlier calls
		// are discarded rather than merged.
		this.delegateUsers = new ArrayOfDelegateUserType();
		// Null elements are skipped, so an input of length 3 holding one null yields 2 delegate
		// users. A null array itself throws NullPointerException in the for-each loop.
		for (DelegateUserType del : delegateUsers)
			if (del != null)
				this.delegateUsers.add(del);
	}
	
	/**
	 * Gets the array of <code>DelegateUsers</code>. 
	 *
	 * @return The array of DelegateUserType.
	 */
	public DelegateUserType[] getDelegateUsersArray() {
		// Throws NullPointerException when delegateUsers was never set or was set to null. An
		// empty collection yields a zero-length array.
		return delegateUsers.getDelegateUser().toArray(new DelegateUserType[0]);
	}

}
