package com.yy.only.guide;

/**
 * An installed security app known to stop lock screens: its package, its name, the kind of device
 * it comes with, and its installed version.
 */
public class BlackListEntity {
	/**
	 * Public and writable, unlike the other fields.
	 */
	public String mRealAppName;
	private final String packageName;
	private final String device;
	/**
	 * Null until setVersion; only this package can set it.
	 */
	private Version version;

	public BlackListEntity(String packageName, String realAppName, String device) {
		this.packageName = packageName;
		this.mRealAppName = realAppName;
		this.device = device;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final String getDevice() {
		return device;
	}

	public final Version getVersion() {
		return version;
	}

	/**
	 * Package-private, so only the guide package fills the version in.
	 */
	final void setVersion(Version version) {
		this.version = version;
	}

	/**
	 * An installed version name.
	 */
	public static final class Version {
		private final String version;

		Version(String version) {
			this.version = version;
		}

		public final String getVersion() {
			return version;
		}
	}
}
