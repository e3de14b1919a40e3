CREATE TABLE TrafficInformation (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, type INTEGER, ziliao TEXT, chengxu TEXT, time TEXT);
CREATE TABLE TrafficInformationInstitutions (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, name TEXT, address TEXT, tel TEXT);
CREATE TABLE WashCarServiceStation (_id INTEGER PRIMARY KEY AUTOINCREMENT, Area TEXT, Name TEXT, Address TEXT);
