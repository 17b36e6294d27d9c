/*
 * Holds app entries for ad listings in two static lists shared across the process, a general one
 * and an exit one. Each AdData holds a name, package name, description and icon string, all
 * starting as empty strings. The getters return the live lists rather than copies, and the setters
 * replace the list reference, so a caller still holding an older list will not see later
 * replacements.
 */
package com.king.world.game.video.player;

import java.util.ArrayList;

public class linkclass {
	public static class AdData {
		String app_name = "", package_name = "", app_desc = "";
		String app_icon = "";

		/**
		 * Starts empty and is shared by every caller until setArrAdData swaps it.
		 */
		public static ArrayList<AdData> arrAdData = new ArrayList<AdData>();
		public static ArrayList<AdData> getArrAdData() {
			return arrAdData;
		}

		public static void setArrAdData(ArrayList<AdData> arr) {
			AdData.arrAdData = arr;
		}

		/**
		 * A separate list from arrAdData, filled and replaced on its own.
		 */
		public static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();
		public static ArrayList<AdData> getArrAdDataExit() {
			return arrAdDataExit;
		}

		public static void setArrAdDataExit(ArrayList<AdData> arr) {
			AdData.arrAdDataExit = arr;
		}

		//===================== Appicon==========================//
		public String getApp_icon() {
			return app_icon;
		}
		
		public void setApp_icon(String app_icon) {
			this.app_icon = app_icon;
		}

		//===================== Appname==========================//
		public String getApp_name() {
			return app_name;
		}
		
		public void setApp_name(String app_name) {
			this.app_name = app_name;
		}

		//===================== Packagename==========================//
		public String getPackage_name() {
			return package_name;
		}
		
		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}
		
		//===================== description==========================//
		public String getApp_desc() {
			return app_desc;
		}
		
		public void setApp_desc(String app_desc) {
			this.app_desc = app_desc;
		}
	}
}
