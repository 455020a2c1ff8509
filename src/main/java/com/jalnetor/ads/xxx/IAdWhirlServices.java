package com.jalnetor.ads.xxx;

public interface IAdWhirlServices {

	Json1 readJson1();
}
