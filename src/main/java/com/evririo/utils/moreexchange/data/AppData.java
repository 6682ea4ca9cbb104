package com.evririo.utils.moreexchange.data;
public class AppData { public String name, desc, icon, pname; }
