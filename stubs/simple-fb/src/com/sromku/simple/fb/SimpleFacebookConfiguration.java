// Stand-in for the Simple Facebook library (com.sromku:simple-fb), written from the game's callers
// only: FacebookAPI builds one configuration with an app id, a namespace and permissions.
package com.sromku.simple.fb;

/**
 * The app id, namespace and permissions SimpleFacebook works with. Built with Builder.
 */
public class SimpleFacebookConfiguration {

	private final String appId;
	private final String namespace;
	private final Permission[] permissions;

	private SimpleFacebookConfiguration(Builder builder) {
		appId = builder.appId;
		namespace = builder.namespace;
		permissions = builder.permissions.clone();
	}

	/** Collects the settings; each setter returns the builder. */
	public static class Builder {
		private String appId;
		private String namespace;
		private Permission[] permissions = new Permission[0];

		public Builder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder setNamespace(String namespace) {
			this.namespace = namespace;
			return this;
		}

		/** null means no permissions. */
		public Builder setPermissions(Permission[] permissions) {
			this.permissions = permissions == null ? new Permission[0] : permissions.clone();
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration(this);
		}
	}
}
