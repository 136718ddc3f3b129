/*
 * A mutable set of optional settings, each held as a boxed value so that null can mean the setting
 * was never given. Values are stored exactly as passed in, with no checks made between related
 * settings such as minLength and maxLength.
 */
package com.aspose.email;

class FormatOptions 
{

	
	public Long  getMinLength() {
		return minLength;
	}

	
	public void setMinLength(Long value) {
		minLength = value;
	}
	private Long minLength;
	
	public Long  getMaxLength() {
		return maxLength;
	}

	
	public void setMaxLength(Long value) {
		maxLength = value;
	}	
	private Long maxLength;
	
	
	public String  getFormat() {
		return format;
	}

	
	public void setFormat(String value) {
		format = value;
	}
	private String format;
	
	public Double  getRatio() {
		return ratio;
	}

	
	public void setRatio(Double value) {
		ratio = value;
	}
	private Double ratio;
	
	
	public String  getLabel() {
		return label;
	}

	
	public void setLabel(String value) {
		label = value;
	}
	private String label;
	
	
	public String  getTitle() {
		return title;
	}

	
	public void setTitle(String value) {
		title = value;
	}
	private String title;
	
	
	public Boolean  getEnabled() {
		return enabled;
	}

	
	public void setEnabled(Boolean value) {
		enabled = value;
	}
	private Boolean enabled;
}
