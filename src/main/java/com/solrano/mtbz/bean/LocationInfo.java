/*
 * Holds a located point's latitude and longitude, its address parts, a full address string and a
 * map path.
 */
package com.solrano.mtbz.bean;

/**
 * 定位实体
 */
public class LocationInfo {

	public double lat;
	public double lon;
	
	public String province;
	public String city;
	public String district;
	public String street;
	public String streetNumber;
	public String addstr;
	
	public String mappath;
	
	
	

	public LocationInfo() {
		super();
	}

	/**
	 * Takes longitude before latitude, the reverse of the field order, so callers must pass them
	 * in that order.
	 */
	public LocationInfo(double lon,double lat,String province,String city,String district,String street,String streetNumber,String addstr,String mappath) {
		super();
		this.lat = lat;
		this.lon = lon;
		this.province = province;
		this.city = city;
		this.district = district;
		this.street = street;
		this.streetNumber = streetNumber;
		this.addstr = addstr;
		this.mappath = mappath;
	}

	
}
