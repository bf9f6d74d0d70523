// Stand-in for the Crashlytics core kit handed to Fabric (a.a.a.a.c), under the name the app uses.
package com.c.a.a;

public class a_2 {
}
