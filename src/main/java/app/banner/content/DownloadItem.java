package app.banner.content;

import java.io.File;

/**
 * Объект описывающий файл, который необходимо скачать и положение его скачанной версии
 */
public class DownloadItem
{
	final public String link;
	final public File file;
	/**
	 * Expected MD5 of the file, used when the server sends no usable ETag.
	 */
	final public String hash;
	
	public DownloadItem(String link, File file, String hash)
	{
		this.link = link;
		this.file = file;
		this.hash = hash;
	}
}
