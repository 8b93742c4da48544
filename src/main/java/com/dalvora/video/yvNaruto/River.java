package com.dalvora.video.yvNaruto;

/** One video of the list: its title, player URL and thumbnail asset. */
public class River {
	private String title;
	private String player;
	private String iconImage;
	private boolean flog;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPlayer() {
		return player;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public String getIconImage() {
		return iconImage;
	}

	public void setIconImage(String iconImage) {
		this.iconImage = iconImage;
	}

	public void setFlog(boolean flog) {
		this.flog = flog;
	}
}
