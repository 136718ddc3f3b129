package com.aspose.email.internal.validation;

import com.aspose.email.internal.security.ValidationCallback;

/** A certificate check a caller sets on its connections (see {@link ValidationCallback}). */
public abstract class RemoteValidator extends ValidationCallback {
}
