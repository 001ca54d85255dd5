package app.auth.superapp;

import m.c.a.b.r_2;

/**
 * PassportPresenter subscribes to loadData once for each reload it starts.
 */
public interface DataProvider {
    r_2<? extends PassportData> loadData();
}
