// Stand-in for Firebase's app options; the key and project are not used.
package com.google.firebase;

public class FirebaseOptions {

	String applicationId;
	String gcmSenderId;

	public String getGcmSenderId() {
		return gcmSenderId;
	}

	public static class Builder extends FirebaseOptions {

		public Builder setApiKey(String apiKey) {
			return this;
		}

		public Builder setApplicationId(String applicationId) {
			this.applicationId = applicationId;
			return this;
		}

		public Builder setProjectId(String projectId) {
			return this;
		}

		public Builder setGcmSenderId(String gcmSenderId) {
			this.gcmSenderId = gcmSenderId;
			return this;
		}

		public FirebaseOptions build() {
			// Firebase's build also rejects an empty application id, with its own message.
			if (applicationId == null || applicationId.isEmpty()) {
				throw new IllegalStateException("the application id must be set");
			}
			return this;
		}
	}
}
