/*
 * Maps integer operation result codes to named statuses, with zero for success and negatives for
 * failures.
 */
package ru.pelraro.mailapp.service.oauth;

public enum OperationStatus {
	RESULT_OK(0),
	NO_ACCOUNTS(-2),
	ACCESS_DENIED(-1),
	REMOTE_ERROR(-3),
	MAIL_APP_ABSENT(-4),
	UNSUPPORTED_MAIL_APP(-5);

	private int mCode;

	OperationStatus(int code) {
		mCode = code;
	}

	/**
	 * Scans every constant in turn; an unknown code such as -9 falls back to REMOTE_ERROR, while
	 * -2 yields NO_ACCOUNTS.
	 */
	static public OperationStatus fromCode(int code) {
		for (OperationStatus status : OperationStatus.values()) {
			if (status.mCode == code)
				return status;
		}
		return REMOTE_ERROR;
	}
	public int getCode() {
		return mCode;
	}
}
