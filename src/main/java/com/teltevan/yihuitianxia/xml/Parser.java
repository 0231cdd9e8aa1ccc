/*
 * Loads a city list from one of three asset XML files chosen by the File enum and parses it with
 * dom4j. Under the root, each key element supplies a category from its key attribute, and each of
 * its dict children becomes a City. If reading or parsing fails, parserCity prints the stack trace
 * and returns null, and the stream is closed in either case.
 */
package com.teltevan.yihuitianxia.xml;

import android.content.Context;

import com.teltevan.yihuitianxia.bean.City;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class Parser {
	public enum File {
		HOTEL, FLY, REST
	}

	public static List<City> parserCity(Context context, File file) {
		SAXReader reader = new SAXReader();
		InputStream inputStream = null;
		try {
			// Each enum value opens its own asset file.
			switch (file) {
			case HOTEL:
				inputStream = context.getAssets().open(
						"hotelcity.xml");
				break;
			case FLY:
				inputStream = context.getAssets().open("flycity.xml");
				break;
			case REST:
				inputStream = context.getAssets().open("restcity.xml");
				break;
			}
			Document document = reader.read(inputStream);
			Element rootElt = document.getRootElement(); // 获取根节点
			List<Element> keyElts = rootElt.elements("key");
			List<City> list = new ArrayList<City>();
			for (Element e : keyElts) {
				String fenlei = e.attributeValue("key");
				List<Element> cityElts = e.elements("dict");
				for (Element e1 : cityElts) {
					City city = new City();
					// The city is added before its fields are set, which works because the list
					// holds a reference to the same object.
					list.add(city);
					city.setFenlei(fenlei);
					city.setName(e1.attributeValue("cityName"));
					city.setId(e1.attributeValue("cityId"));
					// cityNameCity is optional: when it is absent, the city name is left unset.
					Attribute arrt = e1.attribute("cityNameCity");
					if (arrt != null) {
						city.setCityname(arrt.getValue());
					}
				}
			}
			return list;
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * The comparator counts every pair as equal, and Collections.sort is stable, so the list keeps
	 * its order and the same instance is returned.
	 */
	public static List<City> paixu(List<City> list) {
		Comparator<City> comparator = new Comparator<City>() {

			@Override
			public int compare(City lhs, City rhs) {
				return 0;
			}
		};
		Collections.sort(list, comparator);
		return list;
	}
}
