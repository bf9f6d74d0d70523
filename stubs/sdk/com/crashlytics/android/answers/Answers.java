// Stand-in for the Answers kit handed to Fabric.
package com.crashlytics.android.answers;

public class Answers {
}
