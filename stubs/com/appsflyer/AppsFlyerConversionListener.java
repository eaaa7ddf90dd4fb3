// Stand-in for the AppsFlyer SDK: conversion data listener (the app listens to nothing).
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
