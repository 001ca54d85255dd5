package app.banner.content;

import ru.pelraro.mrgservice.MRGSMap;

import support.util.SupportUtils;

/**
 * One showcase campaign of an {@link AdsResponse}: its id (also the name of its cache folder),
 * the store link opened on click, the recipient id and the creative image, by default and in the
 * 800/1200/1920/2400 size variants, each with the MD5 hash its download is checked against.
 * Read from and written to the same keys that MRGSShowcaseModule stores ("creative_file_800",
 * "creative_file_hash_800", ...).
 */
public class AdContent
{
	public String id;
	public String link;
	public int recipientId;
	
	public String creativeFile;
	public String creativeFileHash;
	public String creativeFile800;
	public String creativeFileHash800;
	public String creativeFile1200;
	public String creativeFileHash1200;
	public String creativeFile1920;
	public String creativeFileHash1920;
	public String creativeFile2400;
	public String creativeFileHash2400;
	
	public String getId()
	{
		return id;
	}
	
	/**
	 * Returns null for a campaign without an id, which AdsResponse.fromMap then drops.
	 */
	public static AdContent fromMap(MRGSMap map)
	{
		String id = string(map.get("id"));
		if (SupportUtils.isNullOrEmpty(id)) {
			return null;
		}
		AdContent content = new AdContent();
		content.id = id;
		content.link = string(map.get("link"));
		Object recipient = map.get("recipient_id");
		if (recipient instanceof Number) {
			content.recipientId = ((Number) recipient).intValue();
		} else if (SupportUtils.isNotEmpty(string(recipient))) {
			content.recipientId = Integer.parseInt(string(recipient));
		}
		content.creativeFile = string(map.get("creative_file"));
		content.creativeFileHash = string(map.get("creative_file_hash"));
		content.creativeFile800 = string(map.get("creative_file_800"));
		content.creativeFileHash800 = string(map.get("creative_file_hash_800"));
		content.creativeFile1200 = string(map.get("creative_file_1200"));
		content.creativeFileHash1200 = string(map.get("creative_file_hash_1200"));
		content.creativeFile1920 = string(map.get("creative_file_1920"));
		content.creativeFileHash1920 = string(map.get("creative_file_hash_1920"));
		content.creativeFile2400 = string(map.get("creative_file_2400"));
		content.creativeFileHash2400 = string(map.get("creative_file_hash_2400"));
		return content;
	}
	
	private static String string(Object value)
	{
		return value == null ? null : value.toString();
	}
}
