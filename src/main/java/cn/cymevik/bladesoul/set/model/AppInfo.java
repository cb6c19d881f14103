/*
 * Data holder for one listed app: id, name, picture url, description, download link and count,
 * package name and an installed flag. Each field has a getter and a setter, and none of them
 * checks its input.
 */
package cn.cymevik.bladesoul.set.model;

public class AppInfo {
	private int id;
	private String name;
	private String imgUrl;
	private String des;
	private String downloadUrl;
	/**
	 * Held as text rather than a number, so it is stored and returned exactly as given.
	 */
	private String downloadNum;
	private String packageName;
	/**
	 * False for a new object until setInstall changes it.
	 */
	private boolean install;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDownloadNum() {
		return downloadNum;
	}

	public void setDownloadNum(String downloadNum) {
		this.downloadNum = downloadNum;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public boolean isInstall() {
		return install;
	}

	public void setInstall(boolean install) {
		this.install = install;
	}
}
