// Stand-in for the Crashlytics kit handed to Fabric (a.a.a.a.c), under the name the app uses.
package com.c.a;

public class a_2 {
}
