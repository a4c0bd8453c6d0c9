/*
 * Holds one console's connection settings as mutable public fields, with value equality, a hash
 * and a text form that cover all twenty-one fields. The only public constructor takes no arguments
 * and fills in fixed starting values. Callers, such as the JSON adapter, then assign fields
 * directly. The getters pick between the PS4 and PS5 variants of nickname and MAC by isPs5 alone.
 * platformType is a separate string, and nothing in this class keeps it in step with isPs5.
 */
package o;

public final class Account {
	
	public String rPKeyType;
	
	public String aPSsid;
	
	public String pS4Mac;
	
	public String pS5Mac;
	
	public String username;
	
	public String aPKey;
	
	public String pS4Nickname;
	
	public String pS5Nickname;
	
	public String rPKey;
	
	public String aPBssid;
	
	public String aPName;
	
	public String pS4RegistKey;
	
	public String pS5RegistKey;
	
	/**
	 * This is the one field the constructor checks for null, and the no-argument path sets it to
	 * "PS4".
	 */
	public String platformType;
	
	public String remoteIp;
	
	public String manualIp;
	
	public String imageId;
	
	/**
	 * Starts at 9.0. equals compares it as boxed Float values, and hashCode mixes in its raw bits
	 * from floatToIntBits.
	 */
	public float protocolVersion;
	
	public int resolution;
	
	public int fps;
	
	/**
	 * Chooses which of the paired PS4/PS5 fields getName and getInternalId return; it starts
	 * false, so a fresh Account reads the PS4 fields.
	 */
	public boolean isPs5;

	
	/**
	 * Only platformType is taken from the arguments, after the null check. Every other parameter
	 * is ignored, and its field gets a fixed starting value: null strings, protocolVersion 9.0,
	 * resolution 1, fps 60 and isPs5 false.
	 */
	private Account (java.lang.String rPKeyType, java.lang.String aPSsid, java.lang.String pS4Mac, java.lang.String pS5Mac, java.lang.String username, java.lang.String aPKey, java.lang.String pS4Nickname, java.lang.String pS5Nickname, java.lang.String rPKey, java.lang.String aPBssid, java.lang.String aPName, java.lang.String pS4RegistKey, java.lang.String pS5RegistKey, java.lang.String platformType, java.lang.String remoteIp, java.lang.String manualIp, java.lang.String imageId, float protocolVersion, int resolution, int fps, boolean isPs5) {
		o.ObjectChecks.requireNonNull(platformType, "platformType");
		this.rPKeyType = null;
		this.aPSsid = null;
		this.pS4Mac = null;
		this.pS5Mac = null;
		this.username = null;
		this.aPKey = null;
		this.pS4Nickname = null;
		this.pS5Nickname = null;
		this.rPKey = null;
		this.aPBssid = null;
		this.aPName = null;
		this.pS4RegistKey = null;
		this.pS5RegistKey = null;
		this.platformType = platformType;
		this.remoteIp = null;
		this.manualIp = null;
		this.imageId = null;
		this.protocolVersion = 9.0f;
		this.resolution = 1;
		this.fps = 60;
		this.isPs5 = false;
	}

	
	/**
	 * The byte argument is never read; it only gives this constructor a signature distinct from
	 * the public one, which passes 0.
	 */
	private Account(byte b) {
		this(null, null, null, null, null, null, null, null, null, null, null, null, null, "PS4", null, null, null, 9.0f, 1, 60, false);
	}

	
	/**
	 * AccountTypeAdapter.read builds its result from this constructor, so JSON keys that never
	 * appear keep these defaults.
	 */
	public Account() {
		this((byte) 0);
	}

	
	@Override
	public final boolean equals(java.lang.Object object) {
		// Identity short-cut, then a type check; after that the fields are compared one by one in
		// declaration order, and the first mismatch returns false.
		if  (this == object) {
			return true;
		}
		if  (!(object instanceof Account)) {
			return false;
		}
		Account account = (Account) object;
		if  (!o.ObjectChecks.areEqual(this.rPKeyType, account.rPKeyType)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.aPSsid, account.aPSsid)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.pS4Mac, account.pS4Mac)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.pS5Mac, account.pS5Mac)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.username, account.username)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.aPKey, account.aPKey)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.pS4Nickname, account.pS4Nickname)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.pS5Nickname, account.pS5Nickname)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.rPKey, account.rPKey)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.aPBssid, account.aPBssid)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.aPName, account.aPName)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.pS4RegistKey, account.pS4RegistKey)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.pS5RegistKey, account.pS5RegistKey)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.platformType, account.platformType)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.remoteIp, account.remoteIp)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.manualIp, account.manualIp)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(this.imageId, account.imageId)) {
			return false;
		}
		if  (!o.ObjectChecks.areEqual(java.lang.Float.valueOf(this.protocolVersion), java.lang.Float.valueOf(account.protocolVersion))) {
			return false;
		}
		if  (this.resolution != account.resolution) {
			return false;
		}
		if  (this.fps != account.fps) {
			return false;
		}
		if  (this.isPs5 != account.isPs5) {
			return false;
		}
		return true;
	}

	
	@Override
	public final int hashCode() {
		// Folds the fields in declaration order as result * 31 + part, with a null string giving
		// 0, and int overflow simply wraps. For a fresh Account the thirteen strings before
		// platformType are null, so result stays 0 until platformType adds "PS4".hashCode() =
		// 79505.
		int result = 0;
		java.lang.String str = this.rPKeyType;
		result = (result * 31) + (str == null ? 0 : str.hashCode());
		java.lang.String str2 = this.aPSsid;
		result = (result * 31) + (str2 == null ? 0 : str2.hashCode());
		java.lang.String str3 = this.pS4Mac;
		result = (result * 31) + (str3 == null ? 0 : str3.hashCode());
		java.lang.String str4 = this.pS5Mac;
		result = (result * 31) + (str4 == null ? 0 : str4.hashCode());
		java.lang.String str5 = this.username;
		result = (result * 31) + (str5 == null ? 0 : str5.hashCode());
		java.lang.String str6 = this.aPKey;
		result = (result * 31) + (str6 == null ? 0 : str6.hashCode());
		java.lang.String str7 = this.pS4Nickname;
		result = (result * 31) + (str7 == null ? 0 : str7.hashCode());
		java.lang.String str8 = this.pS5Nickname;
		result = (result * 31) + (str8 == null ? 0 : str8.hashCode());
		java.lang.String str9 = this.rPKey;
		result = (result * 31) + (str9 == null ? 0 : str9.hashCode());
		java.lang.String str10 = this.aPBssid;
		result = (result * 31) + (str10 == null ? 0 : str10.hashCode());
		java.lang.String str11 = this.aPName;
		result = (result * 31) + (str11 == null ? 0 : str11.hashCode());
		java.lang.String str12 = this.pS4RegistKey;
		result = (result * 31) + (str12 == null ? 0 : str12.hashCode());
		java.lang.String str13 = this.pS5RegistKey;
		result = (result * 31) + (str13 == null ? 0 : str13.hashCode());
		java.lang.String str14 = this.platformType;
		result = (result * 31) + str14.hashCode();
		java.lang.String str15 = this.remoteIp;
		result = (result * 31) + (str15 == null ? 0 : str15.hashCode());
		java.lang.String str16 = this.manualIp;
		result = (result * 31) + (str16 == null ? 0 : str16.hashCode());
		java.lang.String str17 = this.imageId;
		result = (result * 31) + (str17 != null ? str17.hashCode() : 0);
		// Hashes the float through its bit pattern, the same view of the value that Float.equals
		// uses.
		result = (result * 31) + java.lang.Float.floatToIntBits(this.protocolVersion);
		result = (result * 31) + this.resolution;
		result = (result * 31) + this.fps;
		boolean b = this.isPs5;
		result = (result * 31) + (b ? 1 : 0);
		return result;
	}

	
	@Override
	public final java.lang.String toString() {
		// Lists all twenty-one fields in declaration order; a null field prints as the text null.
		return "Account(rPKeyType=" + this.rPKeyType + ", aPSsid=" + this.aPSsid + ", pS4Mac=" + this.pS4Mac + ", pS5Mac=" + this.pS5Mac + ", username=" + this.username + ", aPKey=" + this.aPKey + ", pS4Nickname=" + this.pS4Nickname + ", pS5Nickname=" + this.pS5Nickname + ", rPKey=" + this.rPKey + ", aPBssid=" + this.aPBssid + ", aPName=" + this.aPName + ", pS4RegistKey=" + this.pS4RegistKey + ", pS5RegistKey=" + this.pS5RegistKey + ", platformType=" + this.platformType + ", remoteIp=" + this.remoteIp + ", manualIp=" + this.manualIp + ", imageId=" + this.imageId + ", protocolVersion=" + this.protocolVersion + ", resolution=" + this.resolution + ", fps=" + this.fps + ", isPs5=" + this.isPs5 + ")";
	}

	/** The console's nickname, for its platform; the grid's label and the sort key. */
	public final String getName() {
		return this.isPs5 ? this.pS5Nickname : this.pS4Nickname;
	}

	/** The avatar's file name under filesDir. */
	public final String getImageFile() {
		return this.imageId;
	}

	/** The grid shows the linked user name when there is one, else the console's MAC. */
	public final boolean getUseLinkedId() {
		return this.username != null;
	}

	public final String getLinkedId() {
		return this.username;
	}

	public final String getInternalId() {
		// Picks pS5Mac or pS4Mac by isPs5, the same switch getName uses, so a PS5 account with
		// only pS4Mac set returns null.
		return this.isPs5 ? this.pS5Mac : this.pS4Mac;
	}
}
