{"title":"装备二","imgs":["p/13_lit.jpg","p/14_lit.jpg"],"descs":["第一张","第二张"]}
