/*
 * Finishes an async operation once its counter drops below zero. complete stores a result and then
 * counts down, while completeEmpty only counts down.
 */
package com.aspose.email;

class CompletionCounter extends AsyncOperation {
	private java.util.concurrent.atomic.AtomicInteger pendingCount = new java.util.concurrent.atomic.AtomicInteger();
	private Object result;
	
	final Object getResult() {
		return result;
	}

	final void completeEmpty() {
		tryFinish();
	}

	final void complete(Object entries) {
		setResult(entries);
		tryFinish();
	}

	private void tryFinish() {
		// The counter starts at 0 and is only ever decremented here, so the first call to either
		// method finishes the operation.
		if (pendingCount.decrementAndGet() == -1)
			super.finish(getValue());
	}
}
