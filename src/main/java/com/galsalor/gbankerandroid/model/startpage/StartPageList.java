/*
 * Bundles a string array with a StartPage array; the getters return the same array references
 * given to the constructor, not copies.
 */
package com.galsalor.gbankerandroid.model.startpage;

public class StartPageList {
	private String[] showList;
	private StartPage[] startPages;

	public StartPageList(String[] showList, StartPage[] startPages) {
		super();
		this.showList = showList;
		this.startPages = startPages;
	}

	public String[] getShowList() {
		return showList;
	}

	public StartPage[] getStartPages() {
		return startPages;
	}

}
