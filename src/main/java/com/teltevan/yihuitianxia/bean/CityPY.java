/*
 * Holds city coordinate lists grouped by initial letter, one CityZB list per letter field, and
 * looks up a city's latitude and longitude by name. On its first call, getCityLatLng creates the
 * combined list all and lets getAll append the lettered lists to it, then scans it for an exact
 * name match. The letter lists must be set before the first lookup, since getAll adds each one
 * without a null check.
 */
package com.teltevan.yihuitianxia.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 整个大类
 */
public class CityPY {


	private List<CityZB> Q;          //筛选出以Q打头的城市的经纬度
	private List<CityZB> W;           //筛选出以W打头的城市的经纬度
	private List<CityZB> E;           //筛选出以E打头的城市的经纬度
	private List<CityZB> R;          //筛选出以R打头的城市的经纬度
	private List<CityZB> T;           //筛选出以T打头的城市的经纬度
	private List<CityZB> Y;          //筛选出以Y打头的城市的经纬度
	private List<CityZB> I;           //筛选出以I打头的城市的经纬度

	private List<CityZB> O;           //筛选出以O打头的城市的经纬度
	private List<CityZB> P;          //筛选出以P打头的城市的经纬度

	private List<CityZB> A;           //筛选出以A打头的城市的经纬度


	private List<CityZB> S;          //筛选出以S打头的城市的经纬度
	private List<CityZB> D;           //筛选出以D打头的城市的经纬度
	private List<CityZB> F;          //筛选出以F打头的城市的经纬度
	private List<CityZB> G;           //筛选出以G打头的城市的经纬度

	private List<CityZB> H;           //筛选出以H打头的城市的经纬度
	private List<CityZB> J;          //筛选出以J打头的城市的经纬度
	private List<CityZB> K;          //筛选出以K打头的城市的经纬度
	private List<CityZB> L;          //筛选出以L打头的城市的经纬度


	private List<CityZB> Z;          //筛选出以Z打头的城市的经纬度
	private List<CityZB> X;           //筛选出以X打头的城市的经纬度
	private List<CityZB> C;           //筛选出以C打头的城市的经纬度

	private List<CityZB> V;          //筛选出以V打头的城市的经纬度


	private List<CityZB> B;         //筛选出以B打头的城市的经纬度
	private List<CityZB> N;          //筛选出以N打头的城市的经纬度
	private List<CityZB> M;          //筛选出以M打头的城市的经纬度

	/**
	 * Combined list of cities; it is null until the first getCityLatLng call creates it, and later
	 * lookups reuse it without rebuilding.
	 */
	private List<CityZB> all;

	/**
	 * Appends the letter lists to all in the order Q, W, E, R, T, Y, P, A, S, D, F, G, H, J, K, L,
	 * Z, X, C, B, N, M and returns all itself rather than a new list. all must already exist and
	 * each of these fields must be set, because addAll into a null list or from a null field
	 * throws NullPointerException.
	 */
	public List<CityZB> getAll() {
		all.addAll(Q);
		all.addAll(W);
		all.addAll(E);
		all.addAll(R);
		all.addAll(T);
		all.addAll(Y);
		all.addAll(P);
		all.addAll(A);
		all.addAll(S);
		all.addAll(D);
		all.addAll(F);
		all.addAll(G);
		all.addAll(H);
		all.addAll(J);
		all.addAll(K);
		all.addAll(L);
		all.addAll(Z);
		all.addAll(X);
		all.addAll(C);
		all.addAll(B);
		all.addAll(N);
		all.addAll(M);
		return all;
	}


	/**
	 * Returns a two-element array {lat, lon} taken from the first CityZB whose city name equals
	 * cityname, or null when nothing matches. TextUtils.equals treats two nulls as equal, so a
	 * null cityname matches an entry with a null name. For example, an entry named like cityname
	 * with latitude text "31.2" and longitude "121.4" yields {"31.2", "121.4"}.
	 */
	public String[] getCityLatLng(String cityname) {
		String[] strings = null;
		if (all == null) {
			all = new ArrayList<CityZB>();
			getAll();
		}
		// This is a linear scan, so when two lists contain the same name the first one in append
		// order wins.
		for (CityZB cityzb : all) {
			if (TextUtils.equals(cityname, cityzb.getCityName())) {
				strings = new String[]{cityzb.getLat(),cityzb.getLon()};
				return strings;
			}
		}
		return strings;
	}

	public List<CityZB> getQ() {
		return Q;
	}

	public void setQ(List<CityZB> q) {
		Q = q;
	}

	public List<CityZB> getW() {
		return W;
	}

	public void setW(List<CityZB> w) {
		W = w;
	}

	public List<CityZB> getE() {
		return E;
	}

	public void setE(List<CityZB> e) {
		E = e;
	}

	public List<CityZB> getR() {
		return R;
	}

	public void setR(List<CityZB> r) {
		R = r;
	}

	public List<CityZB> getT() {
		return T;
	}

	public void setT(List<CityZB> t) {
		T = t;
	}

	public List<CityZB> getY() {
		return Y;
	}

	public void setY(List<CityZB> y) {
		Y = y;
	}

	public List<CityZB> getI() {
		return I;
	}

	public void setI(List<CityZB> i) {
		I = i;
	}

	public List<CityZB> getO() {
		return O;
	}

	public void setO(List<CityZB> o) {
		O = o;
	}

	public List<CityZB> getP() {
		return P;
	}

	public void setP(List<CityZB> p) {
		P = p;
	}

	public List<CityZB> getA() {
		return A;
	}

	public void setA(List<CityZB> a) {
		A = a;
	}

	public List<CityZB> getS() {
		return S;
	}

	public void setS(List<CityZB> s) {
		S = s;
	}

	public List<CityZB> getD() {
		return D;
	}

	public void setD(List<CityZB> d) {
		D = d;
	}

	public List<CityZB> getF() {
		return F;
	}

	public void setF(List<CityZB> f) {
		F = f;
	}

	public List<CityZB> getG() {
		return G;
	}

	public void setG(List<CityZB> g) {
		G = g;
	}

	public List<CityZB> getH() {
		return H;
	}

	public void setH(List<CityZB> h) {
		H = h;
	}

	public List<CityZB> getJ() {
		return J;
	}

	public void setJ(List<CityZB> j) {
		J = j;
	}

	public List<CityZB> getK() {
		return K;
	}

	public void setK(List<CityZB> k) {
		K = k;
	}

	public List<CityZB> getL() {
		return L;
	}

	public void setL(List<CityZB> l) {
		L = l;
	}

	public List<CityZB> getZ() {
		return Z;
	}

	public void setZ(List<CityZB> z) {
		Z = z;
	}

	public List<CityZB> getX() {
		return X;
	}

	public void setX(List<CityZB> x) {
		X = x;
	}

	public List<CityZB> getC() {
		return C;
	}

	public void setC(List<CityZB> c) {
		C = c;
	}

	public List<CityZB> getV() {
		return V;
	}

	public void setV(List<CityZB> v) {
		V = v;
	}

	public List<CityZB> getB() {
		return B;
	}

	public void setB(List<CityZB> b) {
		B = b;
	}

	public List<CityZB> getN() {
		return N;
	}

	public void setN(List<CityZB> n) {
		N = n;
	}

	public List<CityZB> getM() {
		return M;
	}

	public void setM(List<CityZB> m) {
		M = m;
	}

}
